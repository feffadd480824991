/*
 * Process-wide holder of the game's single FsListener; each setFsListener call replaces the
 * previous one, and readers fetch it on every callback, so it is null until the game sets it.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.listener.FsListener;

public class FsLocalSaveHelper {
    private static final FsLocalSaveHelper INSTANCE = new FsLocalSaveHelper();
    private FsListener fsListener;

    public static FsLocalSaveHelper getInstance() {
        return INSTANCE;
    }

    public FsListener getFsListener() {
        return fsListener;
    }

    public void setFsListener(FsListener fsListener) {
        this.fsListener = fsListener;
    }
}
