/*
 * Callbacks that act on the sticker at a given position: lock, unlock, show, hide or delete it.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener;

public interface LayerCallBackListener {

    void lockSticker(int position);

    void unlock(int position);

    void visibleSticker(int position);

    void inVisibleSticker(int position);

    void deleteSticker(int position);
}
