/*
 * Checks that an anonymous TypeToken subclass captures its generic type argument, and that one
 * made without it is refused.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.junit.Test;

public class TypeTokenTest {

    @Test
    public void capturesTheGenericType() {
        // The trailing braces make an anonymous subclass, which is what carries List<String> into
        // the token.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertSame(List.class, token.getRawType());
        ParameterizedType type = (ParameterizedType) token.getType();
        assertSame(String.class, type.getActualTypeArguments()[0]);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // A token rebuilt from the captured type equals the original and has the same hash.
        assertEquals(TypeToken.get(token.getType()), token);
        assertEquals(TypeToken.get(token.getType()).hashCode(), token.hashCode());
        assertSame(String.class, TypeToken.get(String.class).getType());
    }

    @SuppressWarnings("rawtypes")
    @Test
    public void refusesASubclassWithoutTypeArgument() {
        try {
            // A raw subclass gives no type argument, so creation must throw with this message.
            new TypeToken() {};
            fail();
        } catch (RuntimeException e) {
            assertEquals("Missing type parameter.", e.getMessage());
        }
    }
}
