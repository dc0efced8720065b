// Stand-in for com.github.chathuralakmal:AndroidImagePopup (ImagePopup): viewPopup() shows a real
// android.app.Dialog holding an ImageView for the image URL given to initiatePopupWithGlide. There is
// no network, so the ImageView stays empty; its content description carries the URL.
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

public class ImagePopup {
    private final Context context;
    private String imageUrl;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void initiatePopupWithGlide(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void viewPopup() {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setContentDescription(imageUrl);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
