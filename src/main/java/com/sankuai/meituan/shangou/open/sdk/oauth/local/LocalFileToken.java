/*
 * Persists the whole token map as one Java-serialized HashMap in a single file, TOKEN_FILE_NAME
 * under TOKEN_FILE_PATH. getTokenMap and setTokenMap both go through initObjectDirectory first.
 * That method creates missing directories and seeds a new file with an empty map, so the first
 * read returns an empty map instead of failing.
 */
package com.sankuai.meituan.shangou.open.sdk.oauth.local;

import com.sankuai.meituan.shangou.open.sdk.domain.TokenParam;
import com.sankuai.meituan.shangou.open.sdk.oauth.config.OAuthConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

/**
 * token默认本地存放对象
 * @Description token本地存放实现
 */
public class LocalFileToken extends AbstractLocalToken {

    @Override
    public HashMap<String, TokenParam> getTokenMap() throws Exception {
        try (FileInputStream fis = new FileInputStream(
                initObjectDirectory(OAuthConfig.TOKEN_FILE_PATH,
                  OAuthConfig.TOKEN_FILE_NAME));
                 ObjectInputStream os = new ObjectInputStream(fis)){
                // The cast is unchecked, so only the outer HashMap type is verified here; entry
                // types are checked only when entries are used.
                return (HashMap<String, TokenParam>) os.readObject();
            }
     }

    @Override
    public void setTokenMap(HashMap<String, TokenParam> tokenMap) throws Exception {
        // FileOutputStream truncates the file, so each call replaces the whole stored map rather
        // than merging into it.
        try (FileOutputStream fos = new FileOutputStream(
                initObjectDirectory(OAuthConfig.TOKEN_FILE_PATH,
                        OAuthConfig.TOKEN_FILE_NAME));
                 ObjectOutputStream os = new ObjectOutputStream(fos)){
                os.writeObject(tokenMap);
                os.flush();
            }
    }


    /**
     *  对象存放工具方法
     * @param path 路径
     * @param fileName 文件名称
     * @return File文件对象
     * @throws IOException  IO处理异常
     */
    private static File initObjectDirectory(String path,String fileName) throws IOException {
        Path futPath = Paths.get(path,"/",fileName);
        // With NOFOLLOW_LINKS, a symbolic link at this path counts as existing even if its target
        // is gone.
        if (Files.exists(futPath, new LinkOption[]{
                LinkOption.NOFOLLOW_LINKS
        })) {
            return futPath.toFile();
        }
        Path parentPath = futPath.getParent();
        if (Files.notExists(parentPath, new LinkOption[]{
                LinkOption.NOFOLLOW_LINKS
        })) {
            Files.createDirectories(parentPath);
        }
        File file = futPath.toFile();
        // Seeding the new file with a serialized empty map lets getTokenMap read it back as an
        // empty map; an empty file would make the ObjectInputStream constructor fail on the
        // missing stream header.
        try (ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(file))) {
            HashMap<String, String> emptyMap = new HashMap<>();
            outputStream.writeObject(emptyMap);
            outputStream.flush();
        }
        return file;
    }
}
