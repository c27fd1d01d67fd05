/*
 * Maps form2 layout JSON through FromLayoutInfoMapper built with real parameter mappers, then
 * checks the resulting pages, rows and component infos. The map helper wraps a pages array into a
 * layout with id 9 and parses it with YLGsonUtil's Gson, so each test writes only the pages. The
 * tests cover which component types survive and with what widths, how text inputs pick their type
 * and appearance, and how nested address fields, select options and shop options are filtered.
 */
package li.yapp.sdk.features.form2.data.api.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.features.form2.data.api.Form2LayoutJson;
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo;
import li.yapp.sdk.features.form2.domain.entity.components.BackgroundEffect;
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo.Type;
import li.yapp.sdk.util.YLGsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FromLayoutInfoMapperTest {

    private static FormLayoutInfo map(String pagesJson) {
        Application app = RuntimeEnvironment.getApplication();
        // text and select are built once because the address, name and shop mappers take them as
        // constructor arguments, so nested fields are mapped by the same instances as top-level
        // components.
        InputTextParamsMapper text = new InputTextParamsMapper(app);
        BottomSheetParamsMapper select = new BottomSheetParamsMapper(app);
        FromLayoutInfoMapper mapper = new FromLayoutInfoMapper(app, new TextParamsMapper(app), new ImageParamsMapper(app), text,
                select, new BottomSheetShopParamsMapper(app, select), new DateParamsMapper(app),
                new AddressParamsMapper(app, text, select), new NameParamsMapper(app, text));
        // Only the pages array varies between tests; the fixed id comes back as "9" in the first
        // test.
        return mapper.map(YLGsonUtil.gson().fromJson("{\"id\": \"9\", \"pages\": " + pagesJson + "}", Form2LayoutJson.class));
    }

    /**
     * Renders each row as class name and width pairs, such as "ImageComponentInfo 0.25;", so a
     * whole page compares as one list of strings.
     */
    private static List<String> kindsAndWidths(FormLayoutInfo.Page page) {
        List<String> rows = new ArrayList<>();
        for (FormLayoutInfo.Row row : page.getRows()) {
            StringBuilder kinds = new StringBuilder();
            for (ComponentInfo component : row.getComponents()) {
                kinds.append(component.getClass().getSimpleName()).append(' ').append(component.getWidthPercent()).append(';');
            }
            rows.add(kinds.toString());
        }
        return rows;
    }

    @Test
    public void rowsKeepKnownComponentsWithTheirWidthsAndDropUnknownOnesAndEmptyRows() {
        // video and map components are dropped, and a row with no components, or with only dropped
        // ones, disappears. A width of 0, above 1 or absent becomes 1.0, while 0.25, 0.75 and 0.5
        // are kept.
        FormLayoutInfo layout = map("[{\"rows\": ["
                + "{\"components\": [{\"type\": \"image\", \"width\": 0.25}, {\"type\": \"text\", \"width\": 0.75}]},"
                + "{\"components\": [{\"type\": \"video\"}]}, {},"
                + "{\"components\": [{\"type\": \"input_date\", \"width\": 0}, {\"type\": \"input_select\", \"width\": 1.5}, {\"type\": \"map\"}]},"
                + "{\"components\": [{\"type\": \"input_text\"}, {\"type\": \"input_name\"}, {\"type\": \"input_address\"}, {\"type\": \"input_shop_select\", \"width\": 0.5}]}"
                + "]}, {}]");

        assertEquals("9", layout.getId());
        assertEquals(2, layout.getPages().size());
        assertEquals(List.of("ImageComponentInfo 0.25;TextComponentInfo 0.75;",
                "InputDateComponentInfo 1.0;InputSelectComponentInfo 1.0;",
                "InputTextComponentInfo 1.0;InputNameComponentInfo 1.0;InputAddressComponentInfo 1.0;InputShopSelectComponentInfo 0.5;"),
                kindsAndWidths(layout.getPages().get(0)));
        // The second page is an empty object yet still yields a page, one with no rows.
        assertTrue(layout.getPages().get(1).getRows().isEmpty());
    }

    @Test
    public void textInputsTakeTheirTypeCameraAndToggleAndTheirAppearance() {
        List<FormLayoutInfo.Row> rows = map("[{\"rows\": [{\"components\": ["
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"number\", \"enableCamera\": true, \"maxLength\": 7}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"number\"}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"password\"}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"password\", \"enableVisibilityToggle\": false}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"email\", \"appearance\": {\"backgroundEffect\": \"blur\", \"textColor\": \"#FF0000\", \"borderColor\": \"red-ish\"}}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"tel\"}},"
                + "{\"type\": \"input_text\", \"params\": {\"inputType\": \"kana\", \"value\": \"x\", \"readonly\": true}}"
                + "]}]}]").getPages().get(0).getRows();
        // inputType picks the Type: number carries enableCamera, which is false when absent;
        // password's visibility toggle is true unless set false; email and tel are singletons; an
        // unknown type such as kana falls back to Text, while value and readonly still apply.
        List<ComponentInfo> inputs = rows.get(0).getComponents();

        InputTextComponentInfo number = (InputTextComponentInfo) inputs.get(0);
        assertTrue(((Type.Number) number.getType()).getEnableCamera());
        assertEquals(7, number.getMaxLength());
        assertFalse(((Type.Number) ((InputTextComponentInfo) inputs.get(1)).getType()).getEnableCamera());
        assertTrue(((Type.Password) ((InputTextComponentInfo) inputs.get(2)).getType()).getEnableVisibilityToggle());
        assertFalse(((Type.Password) ((InputTextComponentInfo) inputs.get(3)).getType()).getEnableVisibilityToggle());
        InputTextComponentInfo email = (InputTextComponentInfo) inputs.get(4);
        assertEquals(Type.Email.INSTANCE, email.getType());
        // Appearance colours are parsed: #FF0000 becomes Color.RED, while the unparsable border
        // colour red-ish falls back to Color.LTGRAY.
        assertEquals(BackgroundEffect.BLUR, email.getAppearance().getBackgroundEffect());
        assertEquals(Color.RED, email.getAppearance().getText().getColor());
        assertEquals(Color.LTGRAY, email.getAppearance().getBackgroundShape().getBorder().getColor());
        assertEquals(Type.Tel.INSTANCE, ((InputTextComponentInfo) inputs.get(5)).getType());
        InputTextComponentInfo other = (InputTextComponentInfo) inputs.get(6);
        assertEquals(Type.Text.INSTANCE, other.getType());
        assertEquals("x", other.getValue());
        assertTrue(other.getReadonly());
    }

    @Test
    public void groupsAndSelectsTakeTheirPartsOptionsAndShops() {
        List<ComponentInfo> components = map("[{\"rows\": [{\"components\": ["
                + "{\"type\": \"input_address\", \"params\": {\"fields\": [{\"type\": \"input_text\", \"params\": {\"readonly\": true}},"
                + "  {\"type\": \"input_select\", \"params\": {\"required\": true, \"options\": [{\"value\": \"13\", \"label\": \"Tokyo\"}, {\"label\": \"none\"}, {\"value\": \"27\"}]}}]}},"
                + "{\"type\": \"input_shop_select\", \"params\": {\"options\": [{\"value\": \"a\", \"latitude\": 1, \"longitude\": 2}, {\"value\": \"b\"}]}}"
                + "]}]}]").getPages().get(0).getRows().get(0).getComponents();

        InputAddressComponentInfo address = (InputAddressComponentInfo) components.get(0);
        assertTrue(address.getFields().get(0) instanceof InputTextComponentInfo);
        // Of three options, the one with no value (label none) is dropped, and the one with no
        // label takes its value as label, so 27 shows as 27.
        InputSelectComponentInfo prefecture = (InputSelectComponentInfo) address.getFields().get(1);
        assertEquals(2, prefecture.getOptions().size());
        assertEquals("Tokyo", prefecture.getOptions().get(0).getLabel());
        assertEquals("27", prefecture.getOptions().get(1).getLabel());
        // The group is required because one field is, yet not readonly although its text field is,
        // so the two flags do not follow the fields the same way.
        assertTrue(address.getRequired());
        assertFalse(address.getReadonly());

        // Shop options need coordinates: b has no latitude or longitude and is dropped, leaving
        // only a.
        InputShopSelectComponentInfo shop = (InputShopSelectComponentInfo) components.get(1);
        assertEquals(1, shop.getShops().size());
        assertEquals("a", shop.getShops().get(0).getValue());
    }
}
