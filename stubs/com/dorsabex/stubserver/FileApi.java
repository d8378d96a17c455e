// Stands in for the app's backend server, which can't be had: the files it serves (uploads are
// kept by Store; the seed pictures and the update package come from stubs/server-data.json) and
// the app-update check (api.php?m=App&a=versionApi).
package com.dorsabex.stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Locale;
import java.util.Map;

final class FileApi {

    private FileApi() {
    }

    /** The data file's "files": name -> base64 bytes, served at Store.FILES + name. */
    static void seed() {
        for (Map.Entry<String, com.google.gson.JsonElement> e : Store.data.getAsJsonObject("files").entrySet()) {
            String name = e.getKey();
            Store.files.put(name, Base64.getDecoder().decode(e.getValue().getAsString()));
            Store.fileTypes.put(name, name.endsWith(".png") ? "image/png"
                    : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        }
    }

    /** UpdateInfo {version, versionName, size, info, download_url} of the version this server offers. */
    static Object update(Store.Req req) {
        if (!"versionApi".equals(req.get("a"))) throw Store.fail("未知接口");
        JsonObject u = Store.data.getAsJsonObject("update");
        String apk = u.get("apk").getAsString();
        byte[] bytes = Store.files.get(apk);
        if (bytes == null) throw Store.fail("没有可用的更新");
        return Store.obj("version", u.get("version").getAsString(),
                "versionName", u.get("versionName").getAsString(),
                "size", bytes.length < 1024 ? bytes.length + "B" : String.format(Locale.US, "%.1fKB", bytes.length / 1024.0),
                "info", u.get("info").getAsString(),
                "download_url", Store.FILES + apk);
    }
}
