/*
 * Draws a guide overlay: a translucent gray layer with holes cut out for highlighted shapes, then
 * one image per entry. setMaskDatas stores the list and requests a redraw. onDraw first walks the
 * entries to add difference clips and paints the gray layer, then walks them again to draw their
 * bitmaps under the clips built up so far.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.torravel.foreign.main.model.MaskDataModel;
import com.dravanex.weight_health.R;

import java.util.List;

public class MaskView extends View {

    public MaskView(Context context) {
        super(context);
    }

    /**
     * Held by reference. Changes made later to the caller's list appear on the next redraw.
     */
    List<MaskDataModel> maskDatas;

    public MaskView setMaskDatas(List<MaskDataModel> maskDatas){
        this.maskDatas = maskDatas;
        invalidate();
        return this;
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // A null or empty list draws nothing at all.
        if(maskDatas==null||maskDatas.size()==0) return;
        for(int i=0;i<maskDatas.size();i++){
            MaskDataModel model = maskDatas.get(i);
            // clip out the highlighted shape so only the area around it is drawn
            if(model.maskId == MaskDataModel.modeOne){
                Path path2 = new Path();
                // Centre is (height+rotation, offsetX+rotation) and radius is rotation. For
                // example, height 100, offsetX 200 and rotation 50 give centre (150,250) and
                // radius 50, so height and offsetX are the top-left corner of the circle's
                // bounding square.
                path2.addCircle(model.height+model.rotation,model.offsetX+model.rotation,model.rotation, Path.Direction.CCW);
                // DIFFERENCE keeps everything except the shape. Clips accumulate
                // across loop iterations.
                canvas.clipPath(path2, Region.Op.DIFFERENCE);
            }else if(model.maskId == MaskDataModel.modeTwo){

                // Rectangle from (height, offsetX) to (height+offsetY, offsetX+alpha). For
                // example, 10, 20, 100 and 40 give (10,20)-(110,60).
                canvas.clipRect(model.height,model.offsetX,model.height+model.offsetY,model.offsetX+model.alpha, Region.Op.DIFFERENCE);
            }

            // The gray layer is painted once, right after the first entry's clip. Clips added by
            // later entries apply only to what is drawn afterwards, which includes the images
            // below.
            if(i ==0){
                paint.setColor(getContext().getResources().getColor(R.color.color_gray_50000000));
                canvas.drawRect(0,0,getWidth(),getHeight(),paint);
            }
        }

        for(MaskDataModel model:maskDatas){
            paint.setColor(getContext().getResources().getColor(R.color.white));
            // The entry's width field is passed as a drawable resource id, and the bitmap is
            // decoded again on every draw.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),model.width);
            // pairValues must have at least two elements. They give the image's top-left x and y.
            canvas.drawBitmap(bitmap, model.pairValues[0],model.pairValues[1],paint);
        }


        // Removes the clips, so later drawing on this canvas is not masked.
        canvas.restore();
    }
}
