// Stand-in for com.github.barteksc:android-pdf-viewer (PDFView): a view that shows a PDF file.
// fromFile(file).load() reads the file, checks that it is a PDF ("%PDF-" header) and counts its
// pages (the /Type /Page objects); the view then draws one plain white sheet per page, stacked.
// A file that cannot be read or is no PDF leaves the view empty (getPageCount() 0).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint sheet = new Paint();
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
        sheet.setColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        int gap = 16;
        int height = (getHeight() - gap * (pageCount + 1)) / pageCount;
        for (int i = 0; i < pageCount; i++) {
            int top = gap + i * (height + gap);
            canvas.drawRect(gap, top, getWidth() - gap, top + height, sheet);
        }
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            pageCount = 0;
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (text.startsWith("%PDF-")) {
                    Matcher m = PAGE.matcher(text);
                    while (m.find()) pageCount++;
                }
            } catch (IOException ignored) {
                // nothing to show
            }
            invalidate();
        }
    }
}
