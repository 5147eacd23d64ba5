/*
 * Maps one row of the Room table "Category" to a Java object and lets it pass between Android
 * components as a Parcelable. Room builds instances through the no-argument constructor and fills
 * the private fields through the setters. The Parcel constructor and writeToParcel copy the same
 * six fields in one fixed order, so the two must always be changed together.
 */
package db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Category")
public class CategoryEntity implements Parcelable {

    /**
     * Room assigns this key on insert when it is left at 0, so code creating new rows should not
     * set it.
     */
    @PrimaryKey(autoGenerate = true)
    private long categoryId;

    @ColumnInfo(name = "languageId")
    private long languageId;

    @ColumnInfo(name = "type")
    private String categoryType;

    /**
     * Stored as an int rather than a boolean, and nothing here limits its range; toString prints
     * it under the label isCategoryUnlock.
     */
    @ColumnInfo(name = "isUnlock")
    private int unlocked;

    @ColumnInfo(name = "skuId")
    private String skuId;

    @ColumnInfo(name = "image")
    private String image;

    public CategoryEntity() {
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long languageId) {
        this.languageId = languageId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, a string, an int,
     * then two strings. Reordering either side shifts every later value.
     */
    protected CategoryEntity(Parcel in) {
        categoryId = in.readLong();
        languageId = in.readLong();
        categoryType = in.readString();
        unlocked = in.readInt();
        skuId = in.readString();
        image = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR and uses it to rebuild single objects
     * and arrays from a Parcel.
     */
    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    @Override
    public String toString() {
        return "Category{" +
                "categoryId=" + categoryId +
                ", languageId=" + languageId +
                ", categoryType='" + categoryType + '\'' +
                ", isCategoryUnlock=" + unlocked +
                ", skuId='" + skuId + '\'' +
                ", image=" + image +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. Null strings survive the round trip, because Parcel.writeString and
     * readString carry null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeLong(languageId);
        dest.writeString(categoryType);
        dest.writeInt(unlocked);
        dest.writeString(skuId);
        dest.writeString(image);
    }
}
