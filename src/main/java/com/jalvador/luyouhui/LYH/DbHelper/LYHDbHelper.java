/*
 * Opens a SQLite database under the caller's name and version and, when it is first created,
 * builds a single User table with two text columns; onUpgrade is empty, so a version change leaves
 * existing schema and rows untouched.
 */
package com.jalvador.luyouhui.LYH.DbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LYHDbHelper extends SQLiteOpenHelper {

//    1.重写这个构造方法，先调用父类的构造方法传入参数(name)代表的是数据库名字
    public LYHDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
//    2.OnCreate()方法，在当该数据库被创建的时候调用一次。
//    在该方法中通常创建所有的数据表。
////    3./onUpgrade()方法，在当我们需要对数据库进行更新的时候调用。
@Override
public void onCreate(SQLiteDatabase sqLiteDatabase) {
    sqLiteDatabase.execSQL("create table User(LoginName varchar(255) , LoginPassWord varchar(255));");
}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
