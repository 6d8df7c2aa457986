/*
 * Tests OptionalCodec with fastjson. Registered for Optional and its primitive variants, it writes
 * a present value as the bare JSON value and an empty one as null. Reading turns JSON values into
 * the field's declared Optional type, converting the content, so "12" becomes Integer 12. write
 * throws JSONException for an object that is not an Optional.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import org.junit.Test;

import java.util.Arrays;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalCodecTest {

    /**
     * Public fields are filled by fastjson from their declared types, and the Integer type
     * argument makes the codec convert the string it reads.
     */
    public static class Holder {
        public Optional<Integer> name;
        public OptionalLong count;
    }

    @Test
    public void optionalsWriteTheirBareValueAndEmptyWritesNull() {
        // A private SerializeConfig, so the registration does not touch fastjson's global one.
        SerializeConfig config = new SerializeConfig();
        for (Class<?> type : Arrays.asList(Optional.class, OptionalInt.class, OptionalLong.class, OptionalDouble.class)) {
            config.put(type, OptionalCodec.INSTANCE);
        }
        assertEquals("[5,7,1.5,\"a\",null]", JSON.toJSONString(Arrays.asList(OptionalInt.of(5), OptionalLong.of(7),
                OptionalDouble.of(1.5), Optional.of("a"), OptionalInt.empty()), config));
    }

    @Test
    public void jsonValuesReadBackIntoOptionals() {
        ParserConfig config = new ParserConfig();
        config.putDeserializer(Optional.class, OptionalCodec.INSTANCE);
        config.putDeserializer(OptionalLong.class, OptionalCodec.INSTANCE);
        Holder holder = JSON.parseObject("{\"name\":\"12\",\"count\":7}", Holder.class, config);
        assertEquals(Optional.of(12), holder.name);
        assertEquals(OptionalLong.of(7), holder.count);
    }

    @Test(expected = JSONException.class)
    public void otherClassesAreRefused() throws Exception {
        // A plain String handed in as the object must be refused.
        OptionalCodec.INSTANCE.write(new com.alibaba.fastjson.serializer.JSONSerializer(), "x", null, null, 0);
    }
}
