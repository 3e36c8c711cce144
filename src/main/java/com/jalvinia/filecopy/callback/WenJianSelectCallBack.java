package com.jalvinia.filecopy.callback;

/**
 * Tells a picker screen that the user checked or unchecked an item in its list.
 */
public interface WenJianSelectCallBack {
    /**
     * No item is passed; the screen rereads the checked items from its adapter.
     */
    void onSelected();
}
