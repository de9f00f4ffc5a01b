package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Activity;
import android.widget.Toast;

public class PhotoConstant {

    /**
     * Tells the user that the picked picture could not be loaded.
     */
    public static void errorAlert(Activity activity) {
        Toast.makeText(activity, "Unable to load the picture.", Toast.LENGTH_LONG).show();
    }
}
