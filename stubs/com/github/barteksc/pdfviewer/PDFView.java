// Stand-in for the PDF renderer, which is not served: a View that draws no pages. load() reads the
// stream with PDFBox and reports its page count, or the failure.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /**
         * Reads the whole document synchronously on the calling thread; the library decodes in the
         * background and then draws the pages.
         */
        public void load() {
            int pages;
            try (PDDocument document = PDDocument.load(stream)) {
                pages = document.getNumberOfPages();
            } catch (IOException | RuntimeException e) {
                onError.onError(e);
                return;
            }
            onLoad.loadComplete(pages);
        }
    }
}
