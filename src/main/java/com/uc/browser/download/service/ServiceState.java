/*
 * Run states of the download service; client registration sets SERVICE_FORGROUND.
 */
package com.uc.browser.download.service;

/**
 * 下载服务运行状态
 */
enum ServiceState {
  SERVICE_IDLE, SERVICE_FORGROUND, SERVICE_BACKGROUND, SERVICE_READY_TO_CLOSE,
}
