package com.ucweb.message;

import org.android.agoo.service.ElectionService;

/**
 * 服务选举辅助类。
 */
public class UcwebElectionService extends ElectionService {

}
