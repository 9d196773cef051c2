package com.telnotix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户头像缓存：每个用户一个文件（外部存储 avatar/<uid>.png），读过的保存在内存中。
 */
public class AvatarCache {

    private static final AvatarCache INSTANCE = new AvatarCache();
    private final Map<String, Bitmap> avatars = new HashMap<>();

    public static AvatarCache getInstance() {
        return INSTANCE;
    }

    private static File file(String uid) {
        return new File(new File(Environment.getExternalStorageDirectory(), "avatar"), uid + ".png");
    }

    public boolean hasAvatar(String uid) {
        return avatars.containsKey(uid) || file(uid).exists();
    }

    /** The user's avatar, or null when there is none. */
    public Bitmap getAvatar(String uid) {
        if (!avatars.containsKey(uid) && file(uid).exists()) {
            avatars.put(uid, BitmapFactory.decodeFile(file(uid).getPath()));
        }
        return avatars.get(uid);
    }

    /** Writes the user's avatar file, then sends the handler "save_profile_succeed". */
    public void saveAvatar(Bitmap avatar, String uid, Handler handler) throws IOException {
        File file = file(uid);
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("can't make " + file.getParent());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        handler.sendMessage(handler.obtainMessage(0, "save_profile_succeed"));
    }

    /** Forgets the avatars read so far, so the next read comes from the files. */
    public void refresh() {
        avatars.clear();
    }
}
