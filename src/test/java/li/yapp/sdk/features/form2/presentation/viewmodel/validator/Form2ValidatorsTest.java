/*
 * Unit tests for the form2 validators, run under Robolectric so that the mappers and validators
 * get a real Application for resources. Each helper wraps its params in a component JSON, maps it
 * to a component info, sets a value and returns the validator's messages in order. The expected
 * lists fix which checks run and in what order, and where each range boundary lies.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel.validator;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import li.yapp.sdk.features.form2.data.api.ComponentJson;
import li.yapp.sdk.features.form2.data.api.mapper.BottomSheetParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.DateParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.InputTextParamsMapper;
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo;
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo;
import li.yapp.sdk.util.YLGsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Form2ValidatorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ComponentJson json(String params) {
        // Only the params object is filled in; the tests rely on the mappers handling a component
        // with no other fields.
        return YLGsonUtil.gson().fromJson("{\"params\": {" + params + "}}", ComponentJson.class);
    }

    private List<String> text(String params, String value) {
        InputTextComponentInfo info = new InputTextParamsMapper(app).map(json(params));
        info.setValue(value);
        // An empty list means the value is valid, and messages come back in the order the checks
        // add them.
        return new InputTextComponentValidator(app).validate(info);
    }

    private List<String> select(String value) {
        // A required select with the single option "13"; every case here uses the same component
        // and only the value changes.
        InputSelectComponentInfo info = new BottomSheetParamsMapper(app).map(json("\"required\": true, \"options\": [{\"value\": \"13\"}]"));
        info.setValue(value);
        return new InputSelectComponentValidator(app).validate(info);
    }

    private List<String> date(boolean required, String value) {
        // The range runs from 2000-01-01 to 2020-12-31.
        InputDateComponentInfo info = new DateParamsMapper(app).map(json("\"required\": " + required + ", \"minDate\": \"2000-01-01\", \"maxDate\": \"2020-12-31\""));
        info.setValue(value);
        return new InputDateComponentValidator(app).validate(info);
    }

    @Test
    public void textIsCheckedForPresenceThenTheFormatOfItsTypeAndItsLength() {
        assertEquals(List.of("This item is required."), text("\"required\": true", ""));
        // An empty value that is not required gets no messages, so the email format is only
        // checked once there is text.
        assertEquals(List.of(), text("\"inputType\": \"email\"", ""));
        assertEquals(List.of("Please enter digits only."), text("\"inputType\": \"number\"", "12a"));
        // A leading zero is still digits only, so numbers are checked as text and not parsed.
        assertEquals(List.of(), text("\"inputType\": \"number\"", "0123"));
        assertEquals(List.of("Please enter a valid email address."), text("\"inputType\": \"email\"", "taro@"));
        assertEquals(List.of(), text("\"inputType\": \"email\"", "taro@example.com"));
        assertEquals(List.of("Please enter a valid phone number."), text("\"inputType\": \"tel\"", "call me"));
        assertEquals(List.of(), text("\"inputType\": \"tel\"", "03-1234-5678"));
        // Four characters with spaces and punctuation pass: password has no format rule, and the
        // maximum length is inclusive.
        assertEquals(List.of(), text("\"inputType\": \"password\", \"maxLength\": 4", "a b!"));
        // The six-character "taro@x" fails both checks. The format message comes before the length
        // message, and both are kept.
        assertEquals(List.of("Please enter a valid email address.", "Please enter at most 5 characters."),
                text("\"inputType\": \"email\", \"maxLength\": 5", "taro@x"));
    }

    @Test
    public void selectNeedsAChoiceAmongItsOptions() {
        assertEquals(List.of("Please make a choice."), select(""));
        // A value that is not empty but is not one of the option values gets its own message.
        assertEquals(List.of("Please choose one of the options."), select("99"));
        assertEquals(List.of(), select("13"));
    }

    @Test
    public void dateMustBeARealDayWithinItsRange() {
        assertEquals(List.of("Please make a choice."), date(true, ""));
        assertEquals(List.of(), date(false, ""));
        // February 30 is rejected as a date that does not exist, even though it is inside the
        // range.
        assertEquals(List.of("Please enter a valid date."), date(false, "2010-02-30"));
        // The days just outside each end are rejected, while 2020-12-31 passes, so both ends are
        // inclusive.
        assertEquals(List.of("The date is out of range."), date(false, "1999-12-31"));
        assertEquals(List.of("The date is out of range."), date(false, "2021-01-01"));
        assertEquals(List.of(), date(false, "2020-12-31"));
    }
}
