/*
 * Builds a single message of type 7 with empty content and writes it as JSON through a
 * LocalServerSocket's writer.
 */
package com.jalvinia.filecopy.houtaiservice;

class FinishNoticeRunnable implements  Runnable{
    /**
     * Must be assigned before run, and that socket must already have created its writer in
     * sendFile.
     */
    LocalServerSocket socket;

    @Override
    public void run() {
        Transmission transmission = new Transmission();
        transmission.transmissionType = 7;
        transmission.fileName = "";
        transmission.fileLength = 0;
        transmission.content = "";
        transmission.transLength = 20;
        socket.getPrintWriter().write(socket.getGson().toJson(transmission));
        socket.getPrintWriter().flush();
    }

}
