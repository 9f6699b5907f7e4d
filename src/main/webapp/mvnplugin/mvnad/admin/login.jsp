<%@ page contentType="text/html; charset=UTF-8" import="net.myvietnam.mvncore.filter.DisableHtmlTagFilter" %>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<p><%= DisableHtmlTagFilter.filter((String) request.getAttribute("Reason")) %></p>
<p>Send your admin user name and password with the request (HTTP BASIC).</p>
</body>
</html>
