/*
 * A vertical index strip that draws its 29 labels in equal rows and maps touches to them. Each
 * touch that lands on a new row passes that label to the LetterChangeListener. Lifting the finger
 * clears the selection, so touching the same row again fires again.
 */
package com.talvelor.yunxiaohao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 每个item的高度默认相同
 */
public class MyLetterListView extends View{
    String[] letters = new String[]{"定位","最近","热门","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V"
            ,"W","X","Y","Z"};
    LetterChangeListener letterListener;
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;
    public interface LetterChangeListener{
        void onLetterChanged(String letters);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any remainder of the height is left empty at the bottom.
        int singleHeight = height/letters.length;//每个item的高度

        for(int i=0;i<letters.length;i++){
            paint.setColor(Color.parseColor("#8c8c8c"));
            paint.setTextSize(26);
            paint.setAntiAlias(true);
            float xPos = width/2 - paint.measureText(letters[i])/2;
            // The baseline sits at the bottom of row i, so the text rises into its own row.
            float yPos = singleHeight*i+singleHeight;
canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears color, size and anti-aliasing, which is why they are set again at the
            // top of each pass.
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener){
        this.letterListener = listener;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final LetterChangeListener listener = letterListener;
        // Maps y straight to a row: with height 580 and y 310, 310 / 580 * 29 is about 15.5,
        // giving index 15, label M. Truncation toward zero also maps a y slightly above the top to
        // row 0.
        final int index = (int)((y/getHeight())*letters.length);
        switch(action){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Without a listener, the selection is not updated either.
                if(oldIndex != index && listener != null){
                    if(index < 0 || index >= letters.length){//边界判断处理
                        break;
                    }
                    listener.onLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(oldIndex != index && listener != null ){
                    if(index < 0 || index >= letters.length){
                        break;
                    }
                    listener.onLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returns true without calling super, so every event of the gesture ends here and
        // onTouchEvent is not reached through this path.
        return true;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }


}
