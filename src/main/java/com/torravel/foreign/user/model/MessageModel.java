/*
 * Models a message-centre entry that can be parcelled, formatted for display, and opened.
 * openDetail builds a custom-scheme URI from host, path and msgId and starts a VIEW intent with
 * it. The intent also carries the content, the time and the id as extras. isFeedback and isVisible
 * classify the entry from its host, status and deleted fields.
 */
package com.torravel.foreign.user.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.weight_health.R;

import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.ui.toast.ToastUtil;

public class MessageModel implements Parcelable{

    public long msgId;
    public String host;
    public String path;
    public int msgType;
    public int status;
    public int deleted;
    public long createTime;
    public String content;
    public String time;

    /**
     * This field is not written to the Parcel. It keeps its initial value after unparcelling,
     * because field initializers also run in the Parcel constructor.
     */
    public String defaultType = "feedbacks";


    public String getTimeText(Context context) {
     // Parses the time string with DateUtils.TIME_FORMAT and then formats the result again through
     // DateUtils.formatTime.
     return    DateUtils.formatTime(DateUtils.parseTime(time,DateUtils.TIME_FORMAT),1,2);
    }

    public boolean isFeedback(){
        // The match against defaultType is an exact, case-sensitive string comparison.
        return host.equals(defaultType);
    }

    public boolean isVisible(){
    // An entry counts as visible only when it is not deleted (0) and its status is exactly 1.
    return deleted == 0 && status ==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.msgId);
        dest.writeString(this.host);
        dest.writeString(this.path);
        dest.writeInt(this.msgType);
        dest.writeInt(this.status);
        dest.writeInt(this.deleted);
        dest.writeLong(this.createTime);
        dest.writeString(this.content);
        dest.writeString(this.time);
    }

    public String buildLink(){
        return  "kitnew://"+host+"/"+path +"?msg_id="+msgId;
    }

    /**
     * Returns true once startActivity returns without an exception. If starting the activity
     * throws, for example because no activity handles the URI, it shows a toast and returns false.
     */
    public boolean openDetail(Context context){
        Uri uri = Uri.parse(buildLink());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("message_content",content);
            intent.putExtra("message_time",time);
            intent.putExtra("message_id",msgId);
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            ToastUtil.show(context,context.getResources().getString(R.string.messageCenter_no_hand));
            return false;
        }
    }

    public MessageModel() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them; defaultType is not part
     * of the stream.
     */
    protected MessageModel(Parcel in) {
        this.msgId = in.readLong();
        this.host = in.readString();
        this.path = in.readString();
        this.msgType = in.readInt();
        this.status = in.readInt();
        this.deleted = in.readInt();
        this.createTime = in.readLong();
        this.content = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
