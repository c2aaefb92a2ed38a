/*
 * Uses reflection to check the ids in the resource class R. The first test requires every id to
 * have the package byte 0x7f and to be unique, and each nested class except styleable to share one
 * type byte of its own. The second test checks that each styleable index field selects its attr id
 * from its table.
 */
package com.evreto.gethired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsAreUniqueAndEachTypeHasABlockOfItsOwn() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        Map<Integer, String> typeBytes = new HashMap<>();
        // A class with no fields never records a type byte, so only classes with fields count
        // toward the total asserted at the end.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertNull(name + " repeats " + owners.get(id), owners.put(id, name));
                if (typeByte == null) {
                    // For id 0x7f0a0003 this gives 0x0a. The first field fixes the class's byte,
                    // and every later field must match it.
                    typeByte = (id >> 16) & 0xff;
                    assertNull(name + " shares its type byte with " + typeBytes.get(typeByte),
                            typeBytes.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " type byte", typeByte.intValue(), (id >> 16) & 0xff);
            }
        }
        assertEquals(11, typeBytes.size());
    }

    @Test
    public void styleableIndexesPickTheirAttrs() throws Exception {
        Map<String, Integer> indexed = new HashMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            // This skips the int[] tables themselves.
            if (field.getType() != int.class) {
                continue;
            }
            // The limit of 2 splits only at the first underscore, so an attr name that contains
            // underscores stays whole.
            String[] parts = field.getName().split("_", 2);
            int[] table = (int[]) R.styleable.class.getField(parts[0]).get(null);
            int attr = R.attr.class.getField(parts[1]).getInt(null);
            assertEquals(field.getName(), attr, table[field.getInt(null)]);
            indexed.merge(parts[0], 1, Integer::sum);
        }
        // The number of index fields naming each table must equal that table's length.
        assertEquals(R.styleable.AdsAttrs.length, indexed.get("AdsAttrs").intValue());
        assertEquals(R.styleable.MapAttrs.length, indexed.get("MapAttrs").intValue());
    }
}
