/*
 * Carries a post's id, image link, text, like count, like flag and comment count across Android
 * component boundaries by implementing Parcelable. writeToParcel and the private Parcel
 * constructor form a pair, and CREATOR links them so that a parcel is read back into a new
 * instance. Only isLike and likeCount can change after construction.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import android.os.Parcel;
import android.os.Parcelable;

public class PostWithImageVO implements Parcelable {

    private String id;
    private String imageLink;
    private String messageText;
    private int likeCount;
    private int isLike;
    private int commentCount;

    public PostWithImageVO(){}

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, imageLink, messageText, likeCount, isLike, commentCount. The Parcel
        // constructor reads in exactly this order and type, so any added field must go into both
        // at the same position, or values shift into the wrong fields.
        dest.writeString(id);
        dest.writeString(imageLink);
        dest.writeString(messageText);
        dest.writeInt(likeCount);
        dest.writeInt(isLike);
        dest.writeInt(commentCount);
    }

    public static final Parcelable.Creator<PostWithImageVO> CREATOR
            = new Parcelable.Creator<PostWithImageVO>() {
        public PostWithImageVO createFromParcel(Parcel in) {
            return new PostWithImageVO(in);
        }

        public PostWithImageVO[] newArray(int size) {
            return new PostWithImageVO[size];
        }
    };

    private PostWithImageVO(Parcel in) {
        id = in.readString();
        imageLink = in.readString();
        messageText = in.readString();
        likeCount = in.readInt();
        isLike = in.readInt();
        commentCount = in.readInt();
    }

    public PostWithImageVO(String id, String imageLink, String messageText, int likeCount,
                           int isLike, int commentCount) {
        this.id = id;
        this.imageLink = imageLink;
        this.messageText = messageText;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

}
