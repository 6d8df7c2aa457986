/*
 * Lets fastjson read and write java.util Optional, OptionalInt, OptionalLong and OptionalDouble.
 * On read, the three primitive variants parse a boxed number and map a null result to empty. Any
 * other type is unwrapped to its element type and parsed as that element. On write, a present
 * value is emitted as the bare value and an empty one as JSON null, so a field holds 5 or null
 * rather than a nested object. The codec keeps no state, so the shared INSTANCE can serve every
 * call.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalCodec implements ObjectSerializer, ObjectDeserializer {
    public static OptionalCodec INSTANCE = new OptionalCodec();

    public OptionalCodec() {
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        if (type == OptionalInt.class) {
            // castToInt returns null for a null parse result, which maps to OptionalInt.empty();
            // the long and double branches below follow the same pattern.
            Integer intObject = TypeUtils.castToInt(parser.parseObject(Integer.class));
            if (intObject == null) {
                return (T) OptionalInt.empty();
            } else {
                return (T) OptionalInt.of(intObject);
            }
        } else if (type == OptionalLong.class) {
            Long longObject = TypeUtils.castToLong(parser.parseObject(Long.class));
            if (longObject == null) {
                return (T) OptionalLong.empty();
            } else {
                return (T) OptionalLong.of(longObject);
            }
        } else if (type == OptionalDouble.class) {
            Double doubleObject = TypeUtils.castToDouble(parser.parseObject(Double.class));
            if (doubleObject == null) {
                return (T) OptionalDouble.empty();
            } else {
                return (T) OptionalDouble.of(doubleObject);
            }
        } else {
            // unwrapOptional turns Optional<Foo> into Foo so the parser builds the element; for
            // example, Optional<String> reading "x" gives Optional.of("x").
            Object value = parser.parseObject(TypeUtils.unwrapOptional(type));
            if (value == null) {
                return (T) Optional.empty();
            }
            return (T) Optional.of(value);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }
        if (object instanceof Optional) {
            Optional option = (Optional) object;
            // An empty Optional goes through the generic writer as null, and a present value is
            // written according to its own runtime type.
            serializer.write(option.isPresent() ? option.get() : null);
        } else if (object instanceof OptionalDouble) {
            OptionalDouble optional = (OptionalDouble) object;
            if (optional.isPresent()) {
                double value = optional.getAsDouble();
                serializer.write(value);
            } else {
                serializer.writeNull();
            }
        } else if (object instanceof OptionalInt) {
            OptionalInt optional = (OptionalInt) object;
            if (optional.isPresent()) {
                int val = optional.getAsInt();
                // Present int and long values skip serializer.write and go straight to the output
                // as numeric text.
                serializer.out.writeInt(val);
            } else {
                serializer.writeNull();
            }
        } else if (object instanceof OptionalLong) {
            OptionalLong optional = (OptionalLong) object;
            if (optional.isPresent()) {
                long val = optional.getAsLong();
                serializer.out.writeLong(val);
            } else {
                serializer.writeNull();
            }
        } else {
            // Only reached for an object that is none of the four Optional kinds.
            throw new JSONException("not support optional : " + object.getClass());
        }
    }
}
