// Replacement of the Firestore client's document (see FirebaseFirestore).
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class QueryDocumentSnapshot {

    private final JSONObject data;

    QueryDocumentSnapshot(JSONObject data) {
        this.data = data;
    }

    /** Fills each field of a new valueType whose name is a key of the document. */
    public <T> T toObject(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Fills only the class's own fields, not inherited ones, which the library also maps.
            for (Field field : valueType.getDeclaredFields()) {
                if (!data.isNull(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, data.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new RuntimeException("Could not deserialize object to " + valueType.getName(), e);
        }
    }
}
