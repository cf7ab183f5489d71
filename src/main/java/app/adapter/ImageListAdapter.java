/*
 * Feeds a RecyclerView with image entries. Each row loads its entry's URL through Glide, shows the
 * entry's title and reports taps by position. There is a single view type, so every row comes from
 * the same layout and holder class. refresh rebinds all rows after the caller changes the list the
 * adapter shares with it.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.SgLoadImgsBean;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 描述：图片列表适配器
 */
public class ImageListAdapter extends RecyclerView.Adapter {
    private List<SgLoadImgsBean.DataBean> images;
    private Context context;
    private OnImageClickListener listener;
    private RequestOptions requestOptions;

    /**
     * When null options are passed, a rounded-corner transform with a radius of 15 pixels is
     * stored instead.
     */
    public ImageListAdapter(List<SgLoadImgsBean.DataBean> images, Context context, RequestOptions requestOptions) {
        this.images = images;
        this.context = context;
        this.requestOptions = requestOptions;
        if (requestOptions == null) {
            new RequestOptions();
            this.requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // An empty URL skips loading and clears the recycled ImageView's previous image.
        if (!TextUtils.isEmpty(images.get(position).getImgUrl())) {
            Glide.with(context).load(images.get(position).getImgUrl()).into(((ImageViewHolder) holder).imageView);
        } else {
            Glide.with(context).clear(((ImageViewHolder) holder).imageView);
            ((ImageViewHolder) holder).imageView.setImageDrawable(null);
        }
        ((ImageViewHolder) holder).titleView.setText(images.get(position).getTitle());
        ((ImageViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return images != null ? images.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the parent's layout params apply
        // while RecyclerView adds the view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.session_list_layout, parent, false));
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView imageView;
        private TextView titleView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The child views are looked up once per holder and reused on every later bind.
            itemLayout = itemView.findViewById(R.id.session_layout);
            imageView = itemView.findViewById(R.id.session_image);
            titleView = itemView.findViewById(R.id.session_title);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
