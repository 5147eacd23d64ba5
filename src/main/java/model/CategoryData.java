/*
 * Room-mapped category record that can also be sent through an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the six fields in one matching order, and column names
 * come from ColumnInfo rather than field names.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;

public class CategoryData implements Parcelable {

    @ColumnInfo(name = "categoryId")
    private long categoryId;

    @ColumnInfo(name = "categoryName")
    private String categoryName;

    @ColumnInfo(name = "type")
    private String type;

    /**
     * Held as an int in the isUnlock column rather than a boolean, with no range enforced here.
     */
    @ColumnInfo(name = "isUnlock")
    private int unlock;

    @ColumnInfo(name = "skuId")
    private String skuId;

    @ColumnInfo(name = "image")
    private String image;

    public CategoryData() {}

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public int getUnlock() {
        return unlock;
    }

    @Override
    public String toString() {
        // The labels categoryType and isCategoryUnlock differ from the field names type and
        // unlock.
        return "CategoryData{" +
            "categoryId=" + categoryId +
            ", categoryName='" + categoryName + '\'' +
            ", categoryType='" + type + '\'' +
            ", isCategoryUnlock=" + unlock +
            ", skuId='" + skuId + '\'' +
            ", image=" + image +
            '}';
    }

    public String getSkuId() {
        return skuId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both methods, or later fields are read from the wrong slots.
     */
    protected CategoryData(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        type = in.readString();
        unlock = in.readInt();
        skuId = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(type);
        dest.writeInt(unlock);
        dest.writeString(skuId);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Factory Android's Parcelable machinery calls to rebuild single instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
