/*
 * The media URL is fixed at construction and the other fields are set afterwards.
 * BaseBannerAdapter shows the URL, like count and comment count. typeName has a setter but no
 * getter, so nothing here reads it.
 */
package com.melletor.fruitarchery.Data;

/**
 * One post of the signed-in account.
 */
public class UserMediaDataFollow {

    private final String mediaUrl;
    /**
     * The tests expect ids such as 1001_3 here, and a likes order for the centred post sends this
     * id as mediaId.
     */
    private String mediaId;
    private long mediaLikeCount;
    private long mediaCommentCount;
    private String typeName;

    public UserMediaDataFollow(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public long getMediaLikeCount() {
        return mediaLikeCount;
    }

    public void setMediaLikeCount(long mediaLikeCount) {
        this.mediaLikeCount = mediaLikeCount;
    }

    public long getMediaCommentCount() {
        return mediaCommentCount;
    }

    public void setMediaCommentCount(long mediaCommentCount) {
        this.mediaCommentCount = mediaCommentCount;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
