package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import standin.server.Routes.Call;
import standin.server.Routes.Fail;

/**
 * Stands in for the hospital server's file store: "up" takes a multipart upload (parts named
 * "files"; fileType and isAvatar in the query: 1 avatar, 2 chat photo, 4 voice clip), keeps each
 * file in "files" (path, fileType, isAvatar, userId, data in Base64) under
 * upload/{fileType}/{id}.{ext} and answers the first one as UpLoadImgEntity: relativePath is that
 * path, absolutePath the same with a leading "/" (the app puts the base address before both). A GET
 * of the path below /doctor/ answers the bytes as they were sent, without a token (images and
 * clips are loaded without one). sys/user/changeAvatar makes an uploaded file the caller's avatar.
 */
final class UploadApi {

    private UploadApi() {
    }

    static void register(Routes r) {
        r.add("POST", "up", UploadApi::upload);
        r.open("GET", "upload/{fileType}/{name}", UploadApi::file);
        r.add("PUT", "sys/user/changeAvatar", UploadApi::changeAvatar);
    }

    private static JsonElement upload(Call c) throws Fail {
        String fileType = c.param("fileType", "file").replaceAll("[^A-Za-z]", "");
        JsonObject first = null;
        for (byte[][] part : parts(c.bytes, c.contentType)) {
            String name = new String(part[0], StandardCharsets.UTF_8);
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
            JsonObject f = new JsonObject();
            String id = c.store.newId();
            f.addProperty("id", id);
            f.addProperty("path", "upload/" + (fileType.isEmpty() ? "file" : fileType) + "/" + id + ext);
            f.addProperty("fileType", fileType);
            f.addProperty("isAvatar", c.param("isAvatar", ""));
            f.addProperty("userId", Store.str(c.user, "id"));
            f.addProperty("data", Base64.getEncoder().encodeToString(part[1]));
            c.store.add("files", f);
            if (first == null) first = f;
        }
        if (first == null) throw new Fail(400, "请选择要上传的文件");
        JsonObject o = new JsonObject();
        o.addProperty("relativePath", Store.str(first, "path"));
        o.addProperty("absolutePath", "/" + Store.str(first, "path"));
        return o;
    }

    private static JsonElement file(Call c) throws Fail {
        String path = "upload/" + c.var("fileType") + "/" + c.var("name");
        JsonObject f = c.store.first("files", "path", path);
        if (f == null) throw new Fail(404, "文件不存在");
        String name = c.var("name").toLowerCase(Locale.ROOT);
        c.fileReply = Base64.getDecoder().decode(Store.str(f, "data"));
        c.fileReplyType = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : name.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
        return null;
    }

    /** The caller's avatar becomes the uploaded file at avatar (a relativePath from "up"). */
    private static JsonElement changeAvatar(Call c) throws Fail {
        String avatar = c.require("avatar", "请先上传头像");
        if (!c.param("userId", Store.str(c.user, "id")).equals(Store.str(c.user, "id"))) {
            throw new Fail(403, "只能修改自己的头像");
        }
        if (c.store.first("files", "path", avatar.replaceFirst("^/+", "")) == null) {
            throw new Fail(400, "头像文件不存在");
        }
        c.user.addProperty("avatar", avatar);
        return null;
    }

    /**
     * The file parts of a multipart/form-data body: {file name (UTF-8), bytes} each; parts without
     * a file name are left out.
     */
    private static List<byte[][]> parts(byte[] body, String contentType) {
        List<byte[][]> out = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return out;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 keeps one char a byte, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
            int head = text.indexOf("\r\n", at) + 2;
            int start = text.indexOf("\r\n\r\n", head);
            int end = start < 0 ? -1 : text.indexOf("\r\n" + delimiter, start + 4);
            if (end < 0) break;
            String headers = text.substring(head, start);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                String name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                byte[] bytes = Arrays.copyOfRange(body, start + 4, end);
                out.add(new byte[][]{name.getBytes(StandardCharsets.ISO_8859_1), bytes});
            }
            at = end + 2;
        }
        return out;
    }
}
