#!/usr/bin/env bash
# Called by the pom (maven-antrun-plugin): aapt.sh TARGET MAIN_AARS... --test TEST_AARS...
# Unpacks each AAR, puts its classes on the main or test class path, and links the main AARs'
# resources with src/main/res through Debian's aapt2 into TARGET/app.apk, writing the libraries' R
# classes (the committed R.java stays the app's R) and Robolectric's test_config.properties.
set -e
t=$1; shift
out=$t/classes; pkgs=(); flats=()
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"
for a in "$@"; do
  if [ "$a" = --test ]; then out=$t/test-classes; continue; fi
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ "$out" = "$t/classes" ] && [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$d.flata"
    flats+=(-R "$d.flata")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt2 compile --dir src/main/res -o "$t/app.flata"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx androidx.core | sort -u | paste -sd:)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${flats[@]}" -R "$t/app.flata" -o "$t/app.apk" \
  --java "$t/generated-sources/aapt" --custom-package androidx.core --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.apk
android_custom_package=com.ralvania.racbiratnagar
PROPS
