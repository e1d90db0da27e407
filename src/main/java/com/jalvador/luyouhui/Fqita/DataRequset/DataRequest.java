/*
 * Builds OkHttpUtils request calls against one fixed service endpoint: form POST with parameters,
 * GET with query parameters, multipart POST with files, and a raw file-body POST. Each static
 * method only builds a RequestCall, so the caller must execute it and handle the response.
 */
package com.jalvador.luyouhui.Fqita.DataRequset;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

public class DataRequest {

    /**
     * The map must be non-null because toString is called on it for the console log before the
     * request is built.
     */
    public static RequestCall postMethod(Map<String, String> map) {
        System.out.println("请求参数---" + map.toString());
        return OkHttpUtils.post().url("http://api.example/Service/DriverService.ashx?").params(map).build();
    }

    /**
     * The filename argument is used as both the multipart form field name and the uploaded file
     * name.
     */
    public static RequestCall postFiles(Map<String, String> map, File f, String filename) {
        return OkHttpUtils.post()//
                .addFile(filename, filename, f)//
                .url("http://api.example/Service/DriverService.ashx?")
                .params(map)
                .build();
    }

    public static RequestCall getMethod(Map<String, String> map) {
        return OkHttpUtils.get().url("http://api.example/Service/DriverService.ashx?").params(map).build();
    }

    public static RequestCall postFile(File file) {
        return OkHttpUtils
                .postFile()
                .url("http://api.example/Service/DriverService.ashx?")
                .file(file)
                .build();
    }

    /**
     * Both files go under the same field name, mFile, with fixed upload names and no form
     * parameters.
     */
    public static RequestCall postMoreFile(File file, File file2) {


        return OkHttpUtils.post()//
                .url("http://api.example/Service/DriverService.ashx?")
                .addFile("mFile", "messenger_01.png", file)//
                .addFile("mFile", "test1.txt", file2)//
                .build();
    }
}
