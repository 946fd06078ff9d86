/*
 * Pairs a server interface with the parser used for its response, both fixed at construction.
 */
package com.lanrovel.video.tengxuncallvideo.net;

/**
 * A request to one server interface, with the parser of its response.
 */
public class Request {
    private final ServerInterfaceDefinition serverInterfaceDefinition;
    /**
     * Any BaseResponse subtype is allowed, so a caller reading it gets only the BaseResponse type.
     */
    private final BaseParser<? extends BaseResponse> jsonParser;

    public Request(ServerInterfaceDefinition serverInterfaceDefinition, BaseParser<? extends BaseResponse> jsonParser) {
        this.serverInterfaceDefinition = serverInterfaceDefinition;
        this.jsonParser = jsonParser;
    }

    public ServerInterfaceDefinition getServerInterfaceDefinition() {
        return serverInterfaceDefinition;
    }

    public BaseParser<? extends BaseResponse> getJsonParser() {
        return jsonParser;
    }
}
