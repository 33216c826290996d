package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class TypedListTest {

    @Test
    void aListMadeWithNoRoomGrowsOnItsFirstAdd() {
        // A starting room of 0 must still take an add, so the list grows from nothing.
        TypedList list = new TypedList(String.class, 0);

        list.add("first");
        list.add("second");

        assertEquals(2, list.size());
        assertEquals("second", list.get(1));
    }

    @Test
    void aSerializedListKeepsItsElements() throws Exception {
        // Room for 2 and then three adds force a growth before the list is written.
        TypedList list = new TypedList(String.class, 2);
        list.add("first");
        list.add("second");
        list.add("third");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        }

        TypedList copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (TypedList) in.readObject();
        }
        // Adding after reading back checks that the restored list can still grow, not only be
        // read.
        copy.add("fourth");

        assertEquals(4, copy.size());
        assertEquals("third", copy.get(2));
        assertEquals("fourth", copy.get(3));
    }
}
