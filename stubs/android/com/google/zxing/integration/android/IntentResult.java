// Stand-in for com.journeyapps:zxing-android-embedded (IntentResult): the scanned text, or null when the
// scan was cancelled.
package com.google.zxing.integration.android;

public final class IntentResult {
    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
