/*
 * Receives the Integer value of a tapped shape image.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener;

public interface ShapeClickListener {
    void clickOnShapeImage(Integer img);
}
