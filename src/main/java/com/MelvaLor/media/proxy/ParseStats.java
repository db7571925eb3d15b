/*
 * Plain counters for one source's parse and fragment outcomes, printed by toString.
 * ProxySource.destroyFragment adds one to hsfOk, hsfErr or hsfErrRestore for each destroyed
 * fragment, and to hsfReuse for one switched more than once.
 */
package com.MelvaLor.media.proxy;

/**
 * 源解析统计
 */
public final class ParseStats {

	/** 解析时长 */
    public int parseTime;
    /** 解析结果码 */
    public int parseCode;
    /** 解析结果 */
    public int parseResult;
    /** 媒体源长度 */
    public long size;
    /** 媒体源类型 */
    public int type;
    /** HTTP 源片段正常结束 */
    public int hsfOk;
    /** HTTP 源片段出错后恢复 */
    public int hsfErrRestore;
    /** HTTP 源片段无法正常结束 */
    public int hsfErr;
    /** HTTP 源片段被重用的数量 */
    public int hsfReuse;
    /** HMP 个数 */
    public int hmpCount;
    
    /**
     * Builds one line of bracketed label-value pairs, one per field.
     */
    @Override
    public final String toString() {
    	StringBuilder sb = new StringBuilder(64);
    	sb.append("[parse result: ").append(parseResult).append("]");
    	sb.append("[parse time: ").append(parseTime).append("]");
    	sb.append("[parse reault: ").append(parseCode).append("]");
    	sb.append("[size: ").append(size).append("]");
    	sb.append("[type: ").append(type).append("]");
    	sb.append("[HSF ok: ").append(hsfOk).append("]");
    	sb.append("[HSF err restore: ").append(hsfErrRestore).append("]");
    	sb.append("[HSF err: ").append(hsfErr).append("]");
    	sb.append("[HSF reuse: ").append(hsfReuse).append("]");
    	sb.append("[HMP count: ").append(hmpCount).append("]");
    	return sb.toString();
    }
}
