/*
 * Stores DataModel objects in a DataService and reads them back, encoding them through an XOR-type
 * protocol. A write serializes the model, wraps it in a Packet and prefixes a 16-byte header that
 * holds the magic bytes and packet fields. A read checks that magic and, for key types whose level
 * is 1, XOR-decodes everything after the header. A localized path gets the system language setting
 * appended as a last segment, so each language keeps its own copy. Both factories set default
 * storage and the XOR protocol and differ only in path.
 */
package com.uc.browser;

import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.base.data.model.DataModel;
import com.uc.base.data.service.DataService;
import com.uc.base.data.service.DataServiceConfig;
import com.uc.base.data.service.DataServiceFactory;
import com.uc.base.data.service.StorageType;
import com.uc.util.assistant.UCAssert;
import com.uc.util.codec.BaseProtocol;
import com.uc.util.codec.ModeMapping;
import com.uc.util.codec.Packet;
import com.uc.util.codec.ProtocolFactory;
import com.uc.util.codec.ProtocolType;
import com.uc.util.codec.XorProtocol;
import com.uc.util.text.StringUtils2;

public final class DataStore
{
  private final String serviceName = "DataService";
  public DataServiceConfig request = null;
  private DataService service = null;
  private BaseProtocol serializer = null;
  
  private DataStore(DataServiceConfig config)
  {
    this.request = config;
    this.service = DataServiceFactory.create(this.request);
  }
  
  /**
   * Both factories use this constructor, so every instance they return has a serializer for
   * writeRaw.
   */
  private DataStore(DataServiceConfig config, int protocolType)
  {
    this(config);
    this.serializer = ProtocolFactory.create(protocolType);
  }
  
  public static final DataStore forPath(String path)
  {
    DataServiceConfig config = new DataServiceConfig();
    config.storageType = StorageType.DEFAULT;
    config.path = path;
    return new DataStore(config, ProtocolType.TYPE_XOR);
  }
  
  public static final DataStore forUserDir()
  {
    DataServiceConfig config = new DataServiceConfig();
    config.storageType = StorageType.DEFAULT;
    config.path = StringUtils2.concat(new CharSequence[] { GlobalConst.gDataDir, "/", "user" });
    return new DataStore(config, ProtocolType.TYPE_XOR);
  }
  
  /**
   * E.g. path "a/b" becomes "a/b/" followed by the current system language setting.
   */
  private static String appendLanguage(String path)
  {
    return path + "/" + SettingModel.getSystemSettingLang();
  }
  
  public final boolean remove(String path, String key, boolean localized)
  {
    DataService dataService = this.service;
    String target = path;
    if (localized) {
      target = appendLanguage(path);
    }
    return dataService.remove(target, key);
  }
  
  /**
   * Any exception, whether from encoding or from storage, is caught and turned into false, so
   * callers see only success or failure.
   */
  private boolean writeRaw(String path, String key, boolean localized, byte version, byte[] data, boolean flag)
  {
    try
    {
      Packet packet = this.serializer.encodeWithVersion(version, data);
      DataService dataService = this.service;
      if (localized) {
        path = appendLanguage(path);
      }
      byte packetVersion = Packet.getVersion();
      // 16-byte header: magic, version, protocol, key type, scope
      byte[] header = new byte[16];
      header[0] = Packet.MAGIC[0];
      header[1] = Packet.MAGIC[1];
      header[2] = Packet.MAGIC[2];
      header[3] = Packet.MAGIC[3];
      header[4] = Packet.version;
      header[5] = packet.protocol;
      header[6] = packet.keyType;
      header[7] = packet.scope;
      // Header bytes 8 to 15 stay zero, and the encoded payload is passed separately from the
      // header.
      return dataService.write(path, key, packetVersion, header, packet.payload, flag);
    }
    catch (Throwable e) {}
    return false;
  }
  
  public final boolean write(String path, String key, boolean localized, DataModel model, boolean flag)
  {
    // A null model is rejected before encoding; otherwise the model's own version is stored with
    // its bytes.
    if (model == null) {
      return false;
    }
    return writeRaw(path, key, localized, model.version(), model.toByteArray(), flag);
  }
  
  public final boolean write(String path, String key, DataModel model)
  {
    return write(path, key, false, model, false);
  }
  
  /**
   * Reads, not writes: fills model from the stored non-localized value and returns false when
   * nothing is stored or parsing fails.
   */
  public final boolean writeDefault(String path, String key, DataModel model)
  {
    return readInto(path, key, false, model);
  }
  
  public final boolean readInto(String path, String key, boolean localized, DataModel model)
  {
    DataResult result = readData(path, key, localized);
    if (result == null) {
      return false;
    }
    // Only the decoded bytes are parsed; the version in result is not checked here.
    return model.parseFrom(result.data);
  }
  
  public final DataResult readData(String path, String key, boolean localized)
  {
    DataResult result = null;
    DataService dataService = this.service;
    if (localized) {
      path = appendLanguage(path);
    }
    byte[] raw = dataService.read(path, key);
    if (raw != null)
    {
      byte[] decoded;
      // Data without the magic prefix is returned as stored, with no header stripped.
      if (Packet.hasMagic(raw))
      {
        int keyType = Packet.readKeyType(raw);
        // Key types are 1-based here: key type 1 reads levelMap[0]. Only level 1 triggers XOR
        // decoding, starting at offset 16 just past the header and using the key from the packet's
        // scope; any other level keeps the raw bytes, header included.
        switch (ModeMapping.levelMap[(keyType - 1)])
        {
        case 1: 
          decoded = XorProtocol.xorDecodeAt(raw, 16, Packet.readScope(raw).getKey());
          break;
        default: 
          decoded = raw;
          break;
        }
        if (decoded == null) {
          UCAssert.fail("please check why javamodel decoded fail !!!! ");
        }
      }
      else
      {
        decoded = raw;
      }
      if (decoded == null) {
        new Throwable();
      } else {
        // The version is read from the raw stored bytes. Null is returned when nothing is stored
        // or decoding yields null.
        result = new DataResult(Packet.readVersion(raw), decoded);
      }
    }
    return result;
  }
}
