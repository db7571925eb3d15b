/*
 * Loads one launcher data file into a UTF-8 string when constructed, then splits that string into
 * LauncherItem objects on demand. The constructor reads the whole file and checks a fixed tag plus
 * a stored length. When that check fails it falls back to path + ".bak". The payload after the
 * header is XOR-decoded before it is read as text. readItems then walks the text as consecutive
 * length-prefixed units and parses each into an item. Nothing is read from disk after
 * construction, so a new reader is needed to see later file changes.
 */
package com.uc.browser.launcher.model;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 读取以文件方式保存的数据
 */
public final class DataFileReader implements DataReader {
    
    /**
     * Set when the primary file starts with the tag, or whenever a backup file is read. It
     * controls whether the first headerLength bytes are stripped before decoding.
     */
    private boolean hasHeader;
    /**
     * Decoded text of the file. It stays null when the path is blank, the file does not exist or
     * nothing decodes, and then readItems returns null.
     */
    private String content;
    
    /**
     * 启动器可能的异常时保存的备份文件
     */
    private static final String FILE_BACKUP_PATH_SUFFIX = ".bak";
    
    /**
     * 构造函数，传入文件路径 
     * @param path 文件路径
     */
    public DataFileReader(String path) {
        if (null == path || path.trim().length() == 0)
            return;
        
        File file = new File(path);
        if (!file.exists()) 
            return;
        
        FileInputStream object = null;
        try {
            object = new FileInputStream(file);
        } catch (Exception e) {
        }
        
        // available() sizes the buffer that the single read call below fills.
        int size = 0;
        try {
            size = object != null ? object.available() : 0;
        } catch (IOException e) {
            size = 0;
        }
        
        byte[] headD = null;
        if (object != null) {
            headD = new byte[size];
            try {
                object.read(headD);
            } catch (IOException e) {
            }
        }
        
        try {
            if (object != null) {
                object.close();
            }
        } catch (Exception e) {
        }
        
        int headerLength = 0;
        try {
            // The header is the tag's UTF-8 bytes followed by a 4-byte length, so 9 + 4 = 13
            // bytes.
            headerLength = "data_head".getBytes("UTF-8").length + 4;
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();
        }
        
        // 文件头之后的4个字节记录文件的总长度
        int checksum = 0;
        // The tag and stored length are only inspected when the file is longer than the header.
        // Shorter files keep checksum at 0.
        if (null != headD && headD.length > headerLength) {
            byte[] headC = new byte[headerLength - 4];
            byte[] checksumD = new byte[4];
            System.arraycopy(headD, 0, headC, 0, headC.length);
            System.arraycopy(headD, headC.length, checksumD, 0, checksumD.length);
            
            String head = "";
            try {
                head = new String(headC, "UTF-8");
            } catch (Throwable e) {
            }
            
            checksum = BytesUtil.toInt(checksumD);
            checksumD = null;

            if ("data_head".equals(head)) {
                hasHeader = true;
            }

            head = null;
            headC = null;
        }
        
        // A file passes only when it is longer than the header and its stored length equals its
        // byte count, e.g. a 100-byte file whose 4 bytes after the tag convert to 100. Anything
        // else tries the backup. When no backup exists, the primary bytes continue below
        // unchanged.
        if (size <= headerLength || size != checksum) {
            
            if (ModelStats.isModelFile(path)) {
                ModelStats.addStats("sp_82");
            }
            
            // 检查是否有备份文件，如果有，就用备份的文件来恢复
            final String RESTORE_FILE_PATH = path + FILE_BACKUP_PATH_SUFFIX;
            File backFile = new File(RESTORE_FILE_PATH);
            if(backFile.exists()){
                try {
                    // The backup is read without any tag or length check and is treated as having
                    // the 13-byte header, which is why hasHeader is forced true below.
                    object = new FileInputStream(RESTORE_FILE_PATH);
                } catch (Exception e) {
                }
                
                if(object != null){
                    try {
                        size = object != null ? object.available() : 0;
                    } catch (IOException e) {
                        size = 0;
                    }
                    
                    headD = null;
                    if (object != null) {
                        headD = new byte[size];
                        try {
                            object.read(headD);
                        } catch (IOException e) {
                        }
                    }
                    
                    try {
                        if (object != null) {
                            object.close();
                            object = null;
                        }
                    } catch (Exception e) {
                    }
                    
                    if (null != headD && headD.length > 0) {   
                        
                        if (ModelStats.isModelFile(path)) {
                            ModelStats.addStats("sp_81");
                        }
                    }
                    else{
                        if (ModelStats.isModelFile(path)) {
                            ModelStats.addStats("sp_80");
                        }
                    }
                    
                    hasHeader = true;
                    // Dropping a backup shorter than the header keeps the header strip below from
                    // getting a negative array size.
                    if (null != headD && headD.length < headerLength) {
                        headD = null;
                    }
                }
            }
        } 

        // Both paths leave headD either null or at least headerLength long here, so the payload
        // has zero or more bytes. For example, a 100-byte file yields an 87-byte payload.
        if (hasHeader && headD != null) {
            byte[] data = new byte[headD.length - headerLength];
            System.arraycopy(headD, headerLength, data, 0, data.length);
            headD = null;
            headD = data;
            data = null;
        }
        
        byte[] data = null;
        if (null != headD && headD.length > 0) {
            // The payload is XOR-decoded with the shared key before it is turned into UTF-8 text.
            data = XorProtocol.decode(headD, XorProtocol.KEY);
        }
        headD = null;
        
        // An empty or null payload leaves content null.
        if(data == null || data.length <= 0){
            return;
        }
        
        try {
            content = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report();  
        }
        data = null;
    }

    /**
     * 读取数据列表并每个单元反序列化成一个对象
     * @return 反序列化后的对象列表
     */
    @Override
    public ArrayList readItems() {
        // A reader whose constructor found no data yields null rather than an empty list.
        if (null == content)
            return null;
        
        ArrayList items = new ArrayList();
        try {
            int offset = 0;
            String lengthStr = null;
            // 每个单元的格式为 "长度:内容"
            while (true) {
                // Each unit is a decimal length, a colon, then that many characters. For
                // "3:abc5:hello": the colon is at 1, the length is 3, and the item spans 2 to 5.
                // The next colon is at 6, the length is 5, and the item spans 7 to 12. There is no
                // colon after 12, so two items come back.
                int colon = content.indexOf(':', offset);
                // A colon that is not found (-1) ends the walk. A colon at index 0, which leaves
                // no length text, also ends it.
                if (offset < 0 || colon <= 0 || colon > content.length()) {
                    return items;
                }
                lengthStr = content.substring(offset, colon);
                // Lengths count characters of the decoded string, not bytes of the file.
                int len = Integer.valueOf(lengthStr).intValue();
                
                LauncherItem item = new LauncherItem();
                item.parse(content, colon + 1, colon + 1 + len);
                items.add(item);
                
                offset = colon + 1 + len;
            }
        } catch (Exception e) {
            // A bad length or a parse failure is reported, and the items parsed before it are
            // still returned.
            ErrorReporter.report();
        }

        return items;
    }
}
