package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil;

/**
 * Receives what the user does to a sticker on the canvas.
 */
public interface StickerOperationListener {

    /** The sticker was tapped. */
    void onStickerSelected(Sticker sticker);

    /** The sticker was removed from its parent (close control or layer delete). */
    void onStickerClosed(Sticker sticker);

    /** The zoom control resized the sticker by step pixels. */
    void onStickerZoom(int step);
}
