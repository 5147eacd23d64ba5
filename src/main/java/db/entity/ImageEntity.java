/*
 * Maps one row of the Room table "Images", including the raw image bytes stored as a BLOB, and
 * makes it Parcelable. Each row holds a categoryId value, but no foreign key is declared, so Room
 * does not enforce that link. Parcel writing and reading follow the same five-field order.
 */
package db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Arrays;

@Entity(tableName = "Images")
public class ImageEntity implements Parcelable {

    public ImageEntity() {
    }

    @PrimaryKey(autoGenerate = true)
    private long imageId;

    @ColumnInfo(name = "name")
    private String imageName;

    @ColumnInfo(name = "categoryId")
    private long categoryId;

    @ColumnInfo(name = "status")
    private int status;

    /**
     * No column name is given, so Room uses the field name "image" for the column.
     */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    private byte[] image;


    public void setStatus(int status) {
        this.status = status;
    }

    public byte[] getImage() {
        return image;
    }

    public long getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public int getStatus() {
        return status;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Arrays.toString prints every byte, so a large image produces a very long string.
     */
    @Override
    public String toString() {
        return "Images{" +
                "imageId=" + imageId +
                ", imageName='" + imageName + '\'' +
                ", categoryId=" + categoryId +
                ", status=" + status + ", image=" + Arrays.toString(image) +
                '}';
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imageId);
        dest.writeString(imageName);
        dest.writeLong(categoryId);
        dest.writeInt(status);
        dest.writeByteArray(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * The field order must match writeToParcel: long, string, long, int, bytes. createByteArray
     * pairs with writeByteArray and gives back null when a null array was written.
     */
    protected ImageEntity(Parcel in) {
        imageId = in.readLong();
        imageName = in.readString();
        categoryId = in.readLong();
        status = in.readInt();
        image = in.createByteArray();
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
