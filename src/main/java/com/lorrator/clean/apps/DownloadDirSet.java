package com.lorrator.clean.apps;

import android.os.Environment;

import java.util.HashSet;

final class DownloadDirSet
    extends HashSet
{

    /**
     * If the lookup throws, the set stays empty instead of failing class loading.
     */
    DownloadDirSet()
    {
        try
        {
            add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        }
        catch(Exception exception) { }
    }
}
