/*
 * Receives the font file name of a tapped font row.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener;

public interface FontClickListener {
    void clickOnFont(String fontName);
}
