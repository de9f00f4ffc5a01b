/*
 * Receives the position index of a tapped row or item.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener;

public interface ImageClickListener {
    void clickOnImage(int pos);
}
