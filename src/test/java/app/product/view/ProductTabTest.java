/*
 * Seeds the shared cloud server once for the class with one product type and one product of that
 * type. It then hosts ProductTypeFragment in a bare FragmentActivity and waits for the server's
 * types to fill its list. Tapping the single row starts ProductActivity with the chosen type as a
 * parcelable extra. That type is then given to a ProductPresenter whose view callbacks collect the
 * rendered products. Together the steps check the path end to end: one type, its name carried
 * through the intent, and one product.
 */
package app.product.view;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.product.model.ProductModel;
import com.torravel.foreign.product.model.ProductTypeModel;
import com.torravel.foreign.product.view.activity.ProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config3.FitbitApiClient;
import app.product.presenter.ProductPresenter;
import app.product.presenter.ProductView;
import standin.cloud.CloudServer;

/**
 * The product tab: the type list comes from the server, a type opens its products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {

    private static long scaleType;

    @BeforeClass
    public static void catalogue() {
        CloudServer server = CloudServer.shared();
        // The same id names the type and links the product to it in addProduct.
        scaleType = 7001;
        JsonObject type = new JsonObject();
        type.addProperty("id", scaleType);
        type.addProperty("name", "Scales");
        type.addProperty("empty_description", "No scales yet");
        server.addProductType(type);
        JsonObject product = new JsonObject();
        product.addProperty("name", "Body scale");
        product.addProperty("description", "Eight electrodes");
        server.addProduct(scaleType, product);
    }

    @Test
    public void theTypeListComesFromTheServerAndATypeOpensItsProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The API client is initialised with the application before the fragment makes its
        // request.
        FitbitApiClient.init(app, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductTypeFragment fragment = new ProductTypeFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.product_type_rv);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Laying out gives the list a child 0 to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        // The started intent is read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // The extra's key comes from the Kotlin companion getter, the same key ProductActivity
        // reads.
        ProductTypeModel chosen = next.getParcelableExtra(ProductActivity.Companion.getPRODUCT_TYPE_MODEL());
        assertEquals("Scales", chosen.getName());

        // The product screen's presenter loads the products of the chosen type.
        List<ProductModel> shown = new ArrayList<>();
        // Only getCtx and renderDatas act; errors and navigation are ignored, so a failed load
        // shows only as the wait below not ending.
        ProductPresenter presenter = new ProductPresenter(new ProductView() {
            @Override
            public Context getCtx() {
                return app;
            }

            @Override
            public void renderDatas(List<? extends ProductModel> productList) {
                shown.addAll(productList);
            }

            @Override
            public void initDataError() {
            }

            @Override
            public void navigate(Intent intent) {
            }

            @Override
            public void navigateFinish(Intent intent) {
            }
        });
        presenter.initProductList(chosen);
        await(() -> !shown.isEmpty());
        assertEquals(1, shown.size());
        assertEquals("Body scale", shown.get(0).getName());
    }
}
