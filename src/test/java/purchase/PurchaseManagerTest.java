package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.pelvolio.guesstheimage.AppTestState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import db.entity.ImageEntity;
import model.CategoryData;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    @Before
    public void runRoomTasksInPlace() {
        AppTestState.runRoomTasksInPlace();
    }

    @After
    public void forgetDatabase() throws Exception {
        AppTestState.forgetDatabase();
    }

    @Test
    public void answersFromTheAssetDatabase() {
        PurchaseManager manager = new PurchaseManager(RuntimeEnvironment.getApplication());

        LiveData<List<CategoryData>> categories = manager.getCategories("in");
        assertSame(categories, manager.getCategories("in"));
        assertNotSame(categories, manager.getCategories("en"));
        categories.observeForever(items -> { });
        assertEquals(10, categories.getValue().size());
        CategoryData flags = categories.getValue().get(0);
        assertEquals("Bendera FREE 1 category_images/1.png", flags.getCategoryName() + " " + flags.getType() + " " + flags.getUnlock() + " " + flags.getImage());
        assertEquals(1, manager.countByType(0, "ADVERTISE"));
        assertEquals(6, manager.countByType(0, "IN_APP"));

        LiveData<List<ImageEntity>> levels = manager.getImagesByCategory(9);
        assertSame(levels, manager.getImagesByCategory(9));
        levels.observeForever(items -> { });
        List<ImageEntity> sea = levels.getValue();
        assertEquals("SHARK 1, WHALE 0, SEA HORSE 0", sea.get(0).getImageName() + " " + sea.get(0).getStatus() + ", "
                + sea.get(1).getImageName() + " " + sea.get(1).getStatus() + ", " + sea.get(2).getImageName() + " " + sea.get(2).getStatus());
        assertEquals(3, manager.getImageCountInCategory(9));

        manager.updateStatus(2, sea.get(0).getImageId());
        assertEquals(1, manager.getSolvedCountInCategory(9));
        assertEquals(0, manager.getSolvedCountInCategory(1));
        assertEquals(1, manager.getTotalSolvedCount());
        assertEquals(2, levels.getValue().get(0).getStatus());

        manager.updateUnlock(1, 4);
        manager.updatePurchaseStatus(1, "com.pelvolio.guesstheimage.insectspack");
        assertEquals(0, manager.countByType(0, "ADVERTISE"));
        assertEquals(5, manager.countByType(0, "IN_APP"));
        assertEquals(1, categories.getValue().get(9).getUnlock());
    }
}
