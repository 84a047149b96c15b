/*
 * Holds one firmware image: the dotted version, size, two CRCs, Base64-decoded header and program
 * bytes, and a 12-byte footer built from size and crc2. parseXml fills the object from an XML
 * document and then builds the footer. save and load persist the whole object to app-private files
 * with Java serialization. findLatest picks the newest ".gfi" file for a model by its file name
 * and then loads it.
 */
package app.responses;

import android.content.Context;
import android.util.Base64;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.bluetooth.Crc;
import app.di.AppUtilsKt;
import logging.Logger2;

public class FirmwareImage implements Serializable {
    public byte[] program;
    public byte[] header;
    public int size;
    public int crc1;
    public int crc2;
    public String version;
    public String changeset;
    public String label;
    /**
     * Filled only by buildFooter.
     */
    public byte[] footer;
    public String checksum;
    public String path;

    public static FirmwareImage findLatest(Context context, String modelNumber) {
        FirmwareImage result = null;
        String version = null;
        // fileList lists the app-private files, the same place save writes to.
        List<String> names = Arrays.asList(context.fileList());
        names = AppUtilsKt.filterEndsWith(names, ".gfi");
        List<String> names2 = AppUtilsKt.filterByMajorMinorVersion(names, modelNumber);
        for (String filename : names2) {
            String testVersion = filename.substring(0, filename.length() - 4);
            if (version == null || isNewerVersion(testVersion, version)) {
                version = testVersion;
            }
        }
        // result stays null when no name matched, and load also returns null when reading fails.
        if (version != null) {
            result = FirmwareImage.load(context, version + ".gfi");
        }
        return result;
    }

    public static FirmwareImage load(Context context, String filename) {
        FirmwareImage image = null;
        try (FileInputStream fis = context.openFileInput(filename);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // Each failure caught below is logged and null is returned, so callers must handle
            // null.
            image = (FirmwareImage) is.readObject();
            is.close();
            fis.close();
        } catch (FileNotFoundException e) {
            Logger2.d("login activity, File not found: %s", e.toString());
        } catch (IOException e) {
            Logger2.d("login activity, Can not read file: %s", e.toString());
        } catch (ClassNotFoundException e) {
            Logger2.d("login activity, Can not read file: %s", e.toString());
        }
        return image;
    }

    public boolean isMajorVersion2() {
        // Needs version set and a numeric first part: a null version throws NullPointerException,
        // and "x.1" throws NumberFormatException.
        String[] version2 = version.split("\\.");
        return version2.length > 0 && Integer.parseInt(version2[0]) == 2;
    }

    public boolean isMajorVersion4() {
        String[] version2 = version.split("\\.");
        return version2.length > 0 && Integer.parseInt(version2[0]) == 4;
    }

    public void buildFooter() {
        // Layout: byte 0 is 1; bytes 1 to 4 hold size low byte first; bytes 5 and 6 hold the low
        // 16 bits of crc2; bytes 7 to 9 are zero; bytes 10 and 11 hold a CRC of bytes 0 to 9. For
        // example, size 0x00012345 gives bytes 1 to 4 as 45 23 01 00.
        footer = new byte[12];
        int size = this.size;
        int crc2 = this.crc2;
        footer[0] = 1;
        footer[1] = (byte) size;
        footer[2] = (byte) (size >> 8);
        footer[3] = (byte) (size >> 16);
        footer[4] = (byte) (size >> 24);
        footer[5] = (byte) crc2;
        footer[6] = (byte) (crc2 >> 8);
        footer[7] = 0;
        footer[8] = 0;
        footer[9] = 0;
        // Runs only after bytes 0 to 9 are final, and the CRC covers only those ten bytes, so it
        // is not part of its own input.
        int crc34 = Crc.compute(Arrays.copyOfRange(footer, 0, 10));
        footer[10] = (byte) crc34;
        footer[11] = (byte) (crc34 >> 8);
    }

    public boolean parseXml(String file) {
        boolean result = false;
        String text = "";
        byte[] xmlBytes = null;
        try {
            xmlBytes = file.getBytes(StandardCharsets.UTF_8);
            InputStream xmlStream = new ByteArrayInputStream(xmlBytes);
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(xmlStream, null);
            // text holds the most recent TEXT event and each END_TAG reads it, so
            // <size>1024</size> sets size to 1024.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                // getName returns null for TEXT events, so tagName is only used under END_TAG.
                String tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("size")) {
                            size = Integer.parseInt(text);
                        } else if (tagName.equals("crc1")) {
                            // The CRC tags are read as hex, so "1A2B" gives 6699.
                            crc1 = Integer.parseInt(text, 16);
                        } else if (tagName.equals("crc2")) {
                            crc2 = Integer.parseInt(text, 16);
                        } else if (tagName.equals("changeset")) {
                            changeset = text;
                        } else if (tagName.equals("header")) {

                            // Base64 DEFAULT decoding; line breaks were already taken out when the
                            // text was read.
                            header = Base64.decode(text, Base64.DEFAULT);

                        } else if (tagName.equals("program")) {

                            program = Base64.decode(text, Base64.DEFAULT);

                        }
                        break;
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        //remove line breaks
                        text = text.replace("\n", "");
                        break;
                }
            }
            // NumberFormatException from parseInt is not caught here and reaches the caller.
            result = true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only on success, because each caught exception returns first, so the footer uses
        // the size and crc2 just parsed.
        buildFooter();
        return result;
    }

    public void save(Context context, String filename) {
        try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            // Writes the whole object, program bytes included; load reads it back with readObject,
            // so the class must stay serialization-compatible to read existing files.
            out.writeObject(this);
            out.close();
            fos.close();
        } catch (IOException e) {
            Logger2.d("Exception, File write failed: %s", e.toString());
        }
    }

    public boolean isNewerThan(FirmwareImage image) {
        return isNewerVersion(version, image.version);
    }

    public void setVersion(int major, int minor, int revision, int build) {
        version = "" + major + "." + minor + "." + revision + "." + build;
    }

    public static boolean isNewerVersion(String version1, String version2) {
        String[] components1 = {"0", "0", "0", "0"};
        String[] components2 = {"0", "0", "0", "0"};
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");
        boolean result = false;

        for (int i = 0; i < split1.length; i++) {
            components1[i] = split1[i];
        }
        for (int i = 0; i < split2.length; i++) {
            components2[i] = split2[i];
        }
        for (int i = 1; i < 4; i++) {
            if (i >= 4) {
                break;
            }
            int a = Integer.parseInt(components1[i]);
            int b = Integer.parseInt(components2[i]);
            if (a < b) {
                result = false;
                break;
            } else if (a > b) {
                result = true;
                break;
            }
        }
        return result;
    }
}
