/*
 * Shows a fixed list of three activity images, and tapping one opens WebViewActivity with a fixed
 * title and a matching URL. initView binds the views, sets up the title bar and calls
 * initImageList, which fills the images and then attaches the adapter and the row click listener.
 * A row's position indexes both imageList and urls, so the two must stay the same length and in
 * the same order.
 */
package com.talvelor.yunxiaohao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseActivity;
import com.talvelor.yunxiaohao.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RmhdActivity extends BaseActivity implements TitleBar.TitleBarListener {

    @BindView(R.id.rmhdLv)
    ListView lv;

    private RmhdAdapter adapter;
    private List<Integer> imageList;
    /**
     * Entry i is opened for list row i; it needs at least as many entries as imageList, or tapping
     * a later row would index past the end.
     */
    private String[] urls={"https://web.example/yxh-dev/static/yxh/html/suggest.html","https://web.example/yxh-dev/static/yxh/html/good.html","https://web.example/yxh-dev/static/yxh/html/info.html"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_rmhd;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before initImageList, because lv is only assigned by the binding.
        ButterKnife.bind(this);
        // The listener is this activity, so the title bar's back action reaches onBackClick.
        new TitleBar(this, R.mipmap.back, getString(R.string.back), getString(R.string.text_wd_rmhd), "", 0).setListener(this);
        initImageList();
    }

    /**
     * 初始化
     */
    private void initImageList(){
        imageList=new ArrayList<>();
        imageList.add(R.mipmap.wd_rmhd_bj1);
        imageList.add(R.mipmap.wd_rmhd_bj2);
        imageList.add(R.mipmap.wd_rmhd_bj3);
        // The adapter is attached after the three images are added, so the first layout already
        // sees three rows.
        adapter=new RmhdAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(RmhdActivity.this,WebViewActivity.class);
                intent.putExtra("title","热门活动");
                // Example: tapping the third row gives position 2, which loads urls[2].
                intent.putExtra("url",urls[position]);
                startActivity(intent);

            }
        });

    }

    /**
     * Cached in the row view's tag so that a recycled row skips the findViewById lookup.
     */
    class RmhdItemHolder{
        ImageView imageView;
    }

    /**
     * 热门活动adapter
     */
    private class RmhdAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Returns 0 rows when no list has been built yet, so an early layout pass shows an
            // empty list instead of failing.
            return imageList==null?0:imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RmhdItemHolder holder=null;
            // A null convertView means no row can be reused: the row is inflated against parent
            // without attaching it, and its holder is stored in the tag.
            if (convertView==null){
                holder=new RmhdItemHolder();
                convertView= LayoutInflater.from(RmhdActivity.this).inflate(R.layout.item_rmhd_lv,parent,false);
                holder.imageView=(ImageView)convertView.findViewById(R.id.rmhdItemImg);
                convertView.setTag(holder);
            }else{
                holder=(RmhdItemHolder) convertView.getTag();
            }

            // Each item is a drawable resource id, set straight onto the row's image.
            holder.imageView.setImageResource(imageList.get(position));
            return convertView;
        }
    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void onBackClick() {
        // The back button in the title bar simply closes this screen.
        finish();
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showRuleDialog() {

    }
}
