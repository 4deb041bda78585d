/*
 * Carries one feedback entry and passes it between Android components through a Parcel. An entry
 * is either one the server knows (nonzero id) or one still held only on the device (id 0, positive
 * localId). The class also turns its stored fields into display values: an avatar image, a date
 * formatted from a seconds timestamp, and full image addresses built by joining baseUrl to each
 * stored image suffix.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.health.clubcircle.apiresult.ImageData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.calendar.DateUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedBackModel implements Parcelable {
    /**
     * 反馈Id
     */
    public long id;
    /**
     * 反馈本地Id
     */
    public long localId;
    /**
     * 反馈内容
     */
    public String content;
    /**
     * 联系方式
     */
    public String contact;
    /**
     * 反馈时间
     */
    public String time;
    /**
     * 发送反馈的图片路径的根地址
     */
    public String baseUrl;
    /**
     * 发送反馈的图片路径的后缀地址
     */
    public String[] images;

    /**
     * 方法描述：加载图片
     *
     * @param imageView
     */
    public void loadImage(ImageView imageView) {
        String url = null;
        // Entries with a server id show the master user's avatar; local entries pass a null URL
        // together with the launcher icon resource.
        if (this.id != 0) {   //非本地反馈时使用主用户的图片
            url = CurUser.INSTANCE.getMasterUser().avatar;
        } else {
            url = null;
        }
        ImageUtils.displayImage(url, imageView, R.mipmap.ic_launcher);

    }

    /**
     * 方法描述：是否是本地发送的意见
     *
     * @return 是否是本地发送的意见
     */
    public boolean isLocalOnly() {

        // An entry with both id and localId at 0 counts as neither sent nor local-only.
        return id == 0 && localId > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel hands values back in the order they were written, so this order must match the
        // Parcel constructor below field for field.
        dest.writeLong(this.id);
        dest.writeLong(this.localId);
        dest.writeString(this.content);
        dest.writeString(this.contact);
        dest.writeString(this.time);
        dest.writeString(this.baseUrl);
        dest.writeStringArray(this.images);
    }

    public FeedBackModel() {
    }

    protected FeedBackModel(Parcel in) {
        this.id = in.readLong();
        this.localId = in.readLong();
        this.content = in.readString();
        this.contact = in.readString();
        this.time = in.readString();
        this.baseUrl = in.readString();
        this.images = in.createStringArray();
    }

    public static final Parcelable.Creator<FeedBackModel> CREATOR = new Parcelable.Creator<FeedBackModel>() {
        @Override
        public FeedBackModel createFromParcel(Parcel source) {
            return new FeedBackModel(source);
        }

        @Override
        public FeedBackModel[] newArray(int size) {
            return new FeedBackModel[size];
        }
    };

    public String formatTime(Context context) {
        if (time == null) {
            return "";
        }
        // time holds whole seconds as text; multiplying by 1000 gives the milliseconds Date
        // expects, e.g. "1500000000" becomes 1500000000000. Text that is not a number makes
        // parseLong throw NumberFormatException.
        Date date = new Date(Long.parseLong(time) * 1000);
        return DateUtils.formatDate(date, 1, 2);
    }

    /**
     * 方法描述：  获取已转化url  格式(转化图片封面地址 ,转化长图路径 )
     *
     * @return 已转化url
     * @see ImageData
     */
    public List<ImageData> getImageUrls() {
        List<ImageData> imageUrl = new ArrayList<>();
        // A null or empty images array yields an empty list, never null.
        if (null != images && images.length > 0) {
            int length = images.length;
            for (int i = 0; i < length; i++) {
                // Both ImageData arguments get the same joined address, e.g. baseUrl "base/" and
                // suffix "a.jpg" give "base/a.jpg" twice.
                imageUrl.add(new ImageData(baseUrl + images[i], baseUrl + images[i]));
            }
        }
        return imageUrl;
    }
}
