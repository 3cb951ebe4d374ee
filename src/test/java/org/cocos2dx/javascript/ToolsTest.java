package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void plainArgumentCallsGiveTheirValues() throws Exception {
        ScriptHost host = new ScriptHost();
        Bundle bundle = (Bundle) host.run("Tools.jsonString2Bundle {\"n\":1,\"f\":2.5,\"s\":\"x\",\"b\":true}");
        Map<?, ?> map = (Map<?, ?>) host.run("Tools.jsonStringToMap {\"a\":1}");
        Object notAnObject = host.run("Tools.jsonStringToMap [1]");
        String path = host.main.get().getFilesDir() + "/f";
        host.run("Tools.write2File aGk= " + path);
        Object copied = host.run("Tools.copyFile " + path + " " + path + "2");
        host.finish();
        assertEquals(1, bundle.getInt("n"));
        assertEquals(2.5, bundle.getDouble("f"), 0);
        assertEquals("x", bundle.getString("s"));
        assertEquals("true", bundle.getString("b"));
        assertEquals(1, map.get("a"));
        assertNull(notAnObject);
        assertEquals(true, copied);
        assertEquals("hi", new String(Tools.readFile(new java.io.File(path + "2"))));
    }
}
