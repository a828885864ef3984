/*
 * Sends a multipart request with MultipartUtility to the stub server's updateguestuser endpoint.
 * It checks that text fields, including a non-ASCII name, and a 9000-byte binary file arrive
 * unchanged and update guest 201. It then checks that finish on an unknown path throws an
 * IOException naming 404.
 */
package com.zenrerio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.zenrerio.ServerTest;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class MultipartUtilityTest extends ServerTest {

    /** Form fields (UTF-8) and a binary file part reach the server intact; a non-OK answer is an IOException. */
    @Test
    public void sendsFormFieldsAndFileParts() throws Exception {
        byte[] bytes = new byte[9000];
        // 37 is odd, so i*37 mod 256 runs through all 256 values in each block of 256 indexes;
        // adding i/256 shifts each block, e.g. i=1 gives 37, i=256 gives 1.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 37 + i / 256); // every byte value, CR LF inside
        File picture = Files.createTempFile("me", ".png").toFile();
        Files.write(picture.toPath(), bytes);

        MultipartUtility http = new MultipartUtility("https://events.example/api/users/updateguestuser", "UTF-8");
        http.addFormField("id", "201");
        http.addFormField("name", "Priya Zoë Nair");
        http.addFormField("about", "Loves cake");
        http.addFilePart("user_image", picture);
        List<String> answer = http.finish();
        // finish returns the reply lines; the first must hold code 100 for success, and it doubles
        // as the failure message.
        assertTrue(answer.get(0), answer.get(0).contains("\"code\":100"));

        String stored = server.calls("updateguestuser").get(0).files().get("user_image");
        // The server names the stored file itself, so that name is read from the call before the
        // bytes are compared.
        assertArrayEquals(bytes, Files.readAllBytes(server.uploadDir().resolve(stored)));
        JsonObject guest = guest("201");
        assertEquals("Priya Zoë Nair", guest.get("name").getAsString());
        assertEquals("Loves cake", guest.get("about").getAsString());
        // The guest record now points at the stored upload as its image.
        assertEquals(stored, guest.get("image").getAsString());

        MultipartUtility missing = new MultipartUtility("https://events.example/no/such/page", "UTF-8");
        missing.addFormField("id", "201");
        try {
            missing.finish();
            fail("a 404 answer must throw");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }
}
