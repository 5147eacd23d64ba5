/*
 * Checks that CategoryData written to a parcel, rewound and read back through its creator yields
 * an object with the same text form.
 */
package model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonConfigurationTest {

    @Test
    public void categoryDataParcelRoundTrips() {
        CategoryData data = new CategoryData();
        data.setCategoryId(7);
        data.setCategoryName("Animals");
        data.setType("paid");
        data.setUnlock(1);
        data.setSkuId("sku_animals");
        data.setImage("7.png");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position after the data.
        parcel.setDataPosition(0);
        assertEquals(data.toString(), CategoryData.CREATOR.createFromParcel(parcel).toString());
    }
}
