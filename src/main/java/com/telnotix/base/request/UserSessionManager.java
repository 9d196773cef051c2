/*
 * Sends the user info, sign-out and profile-update requests for the current session. Only the
 * "user/info" reply is parsed. It sets the app-wide user through TelnoTixApp and copies the phone
 * and email into public fields.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.util.Base64;

import com.telnotix.base.TelnoTixApp;
import com.telnotix.base.model.USER;
import com.telnotix.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 用户信息、退出登录、修改资料
 */
public class UserSessionManager extends BaseModel {

    /**
     * Both fields stay null until a user/info reply has been parsed.
     */
    public String mobilePhone;
    public String email;

    public UserSessionManager(Context context) {
        super(context);
    }

    /** "user/info": fills the app's user. */
    public void requestUserInfo() {
        request("user/info", params(), false);
    }

    public void signOut() {
        request("user/signout", params(), false);
    }

    /**
     * "user/update": sets a field of the profile to value, or, given a file, to that file's
     * content (sent as Base64).
     */
    public void updateProfile(String value, String field, String filePath) {
        // A null or empty path sends value unchanged; otherwise the file's bytes replace whatever
        // value was passed.
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            // The buffer is sized to the file's length when this line runs, and the loop below
            // fills exactly that many bytes.
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                // read may return fewer bytes than asked for, so the loop repeats from the current
                // offset until the buffer is full.
                for (int read = 0; read < bytes.length; ) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            } catch (IOException e) {
                // A read failure sends the encoding of zero bytes in place of the file; the
                // request is still made.
                bytes = new byte[0];
            }
            // NO_WRAP keeps the encoding on one line, with no line breaks inside the value.
            value = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        request("user/update", params("field", field, "value", value), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // The user object set on the app is the same one the phone and email are read from.
        if (api.equals("user/info")) {
            USER user = USER.fromJson(reply.getJSONObject("data"));
            TelnoTixApp.getInstance(context).setUser(user);
            mobilePhone = user.getMobile_phone();
            email = user.getEmail();
        }
    }
}
