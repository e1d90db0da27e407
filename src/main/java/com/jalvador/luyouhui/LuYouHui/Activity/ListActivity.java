/*
 * Lists the strings passed in the "list" extra and, when a row is tapped, sends that string back
 * under "name" through the base class's setResult with code 564.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.widget.ListView;

import com.jalvador.luyouhui.LuYouHui.Adapter.ListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity {
    private ListView list;
    private ListAdapter adapter;
    private List<String> stringList=new ArrayList<>();
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_list);
        initSystemBar(true);
        topView("选项");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        list=(ListView)findViewById(R.id.list);
    }

    @Override
    public void setView() {
        // The extra must hold a serializable List of String; the cast is unchecked.
        stringList.addAll((List<String>) getIntent().getSerializableExtra("list"));
   adapter=new ListAdapter(this,stringList);
list.setAdapter(adapter);
adapter.setOnSelectItemListener(new OnSelectItemListener<String>() {
    @Override
    public void selectItem(String object) {
        // A new Intent carries only the tapped string, under the key "name".
        Intent intent=new Intent();
        intent.putExtra("name",object);
        setResult(intent,564);
    }
});
    }
}
